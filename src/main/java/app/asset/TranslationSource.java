package app.asset;

/**
 * Source of translations for the Translator.
 */
public interface TranslationSource {

	/**
	 * The translation of the key, or null when there is none.
	 */
	String translate(String key);
}
