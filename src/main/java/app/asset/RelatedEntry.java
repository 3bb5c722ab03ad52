/*
 * Describes a related item by name and template, with an optional regular expression pattern.
 * apply uses these to turn an input value into a result string.
 */
package app.asset;

import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.regex.Pattern;

public class RelatedEntry {
	
	private String template;
	
	private String name;
	
	private boolean literal;
	
	private Pattern pattern;

	public String getTemplate() {
		
		return template;
		
	}

	public String getName() {
		
		return name;
		
	}

	public boolean isLiteral() {
		
		return literal;
		
	}
	
	public boolean hasPattern() {
		
		return pattern != null;
		
	}

	public Pattern getPattern() {
		
		return pattern;
		
	}

	/**
	 * Without a pattern, the template is returned unchanged and the value is ignored. With a
	 * pattern, MetadataQuery.applyTemplate builds the result, and its syntax or argument-count
	 * errors propagate.
	 */
	public String apply(String value) throws ExSyntaxError, InvalidNumberOfArguments {
		
		if (!hasPattern()) {
			
			return getTemplate();
			
		} else {
			
		    return MetadataQuery.applyTemplate(value, getPattern(), getTemplate());	

		}
		
	}
	
}
