package app.asset;

// translates keys through an optional translation source
public class Translator {

	// == CARRIER
	private static TranslationSource translator = null;

	// translation of a provided key; the key itself if there is no translation
	public static String translate(String key) {
		if (translator == null)
			return key;
		String result = translator.translate(key);

		return result == null ? key : result;
	}
}

// EOF
