/*
 * Compiles expression strings with the registry's function creator and checks their results, their
 * argument-count errors and how unknown variables fail. eval compiles and evaluates in one step
 * without a context, so any variable name in it fails. ExpressionFileSearch and FunctionProcessor
 * supply the variables current, source and value.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;
import arc.function.parser.ExVariableNotFound;
import arc.function.parser.FunctionCompiler;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Expressions parsed by FunctionCompiler and evaluated through the function registry, as the import
 * profiles (file matching, metadata placeholders) use them.
 */
class FunctionsTest {

	private static Object eval(String expression) throws Throwable {
		return FunctionCompiler.compile(expression, FunctionRegistry.getCreator()).evaluate();
	}

	@Test
	void arithmeticAndComparison() throws Throwable {
		// Whole-number arithmetic yields Long, while 10/4 is checked only as a number equal to
		// 2.5.
		assertEquals(10L, eval("2*3+4"));
		assertEquals(2.5, ((Number) eval("10/4")).doubleValue());
		assertEquals(3L, eval("abs(-3)"));
		assertEquals(Math.PI / 2, eval("asin(1)"));
		assertEquals(Math.PI / 4, eval("atan(1)"));
		assertEquals(1L, eval("min(3,1,2)"));
		assertEquals(true, eval("3 >= 3"));
		assertEquals(false, eval("2 < 1"));
		// 1 and 1.0 compare equal by value, and 10 - 3 - 2 giving 5 shows that subtraction groups
		// left to right.
		assertEquals(true, eval("1 = 1.0"));
		assertEquals(true, eval("'a' != 'b' && !(1 > 2)"));
		assertEquals("n", eval("if(1 > 2, 'y', 'n')"));
		assertEquals(5L, eval("10 - 3 - 2"));
		// false && false || true comes out true, so || does not bind tighter than && (that
		// grouping would give false).
		assertEquals(true, eval("1 > 2 && 2 > 3 || 1 = 1"));
	}

	@Test
	void stringFunctions() throws Throwable {
		assertEquals("ABC", eval("uppercase('abc')"));
		// A function can also be called as a method on a value, here lowercase on the result of
		// uppercase.
		assertEquals("ab", eval("uppercase('ab').lowercase()"));
		assertEquals("x", eval("trim('  x ')"));
		assertEquals("el", eval("substring('hello', 1, 3)"));
		assertEquals(true, eval("ends-with('hello', 'lo') && starts-with('hello', 'he')"));
		assertEquals("a+b+c", eval("join(split('a,b,c', ','), '+')"));
		// null() yields a null, which default replaces with its second argument.
		assertEquals("d", eval("default(null(), 'd')"));
		assertEquals(List.of("a", "b"), eval("distinct(split('a,b,a', ','))"));
	}

	@Test
	void xmlFunctionsSelectFromTheDocumentGiven() throws Throwable {
		// xcount counts the item elements in the given XML text (two here, other is not counted),
		// and its result is an Integer, unlike the Long of arithmetic.
		assertEquals(2, eval("xcount('item', '<list><item/><item/><other/></list>')"));
	}

	@Test
	void aWrongArgumentCountIsRefused() {
		// Arity is checked both when creating by name and at compile time, where the message names
		// the function and both counts.
		assertThrows(NamedFunction.InvalidNumberOfArguments.class,
				() -> FunctionRegistry.getCreator().createByName("uppercase", List.of()));
		ExSyntaxError e = assertThrows(ExSyntaxError.class, () -> eval("uppercase('a', 'b')"));
		assertTrue(e.getMessage().contains("uppercase takes 1 argument but was given 2"), e.getMessage());
	}

	@Test
	void variablesComeFromTheContextOfTheImportProfile() throws Throwable {
		assertThrows(ExVariableNotFound.class, () -> eval("length(nosuch)"));
		// current and source are the first and second files passed to isMatch: the current b.txt
		// with source a.dat matches, and b.dat does not.
		ExpressionFileSearch search = new ExpressionFileSearch(
				"ends-with(current.name, '.txt') && starts-with(source.name, 'a')", 1, "/", false, null);
		assertTrue(search.isMatch(new File("/in/b.txt"), new File("/in/a.dat")));
		assertFalse(search.isMatch(new File("/in/b.dat"), new File("/in/a.dat")));
		assertThrows(ExVariableNotFound.class, () -> new ExpressionFileSearch("nosuch > 1", 1, "/", false, null)
				.isMatch(new File("/in/b.txt"), new File("/in/a.dat")));
		// With value "ab" and source "src", the expression gives AB/src after the literal "id-"
		// prefix.
		assertEquals("id-AB/src", new FunctionProcessor().process("id-{1:function(uppercase(value) + '/' + source)}",
				"src", 1, "ab"));
	}
}
