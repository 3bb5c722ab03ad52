package app.asset;

import java.io.File;

/**
 * Filter used with FileConverter for file drops: it matches only File instances, and null never
 * matches.
 */
class FileMatcher extends Matcher2 {

	FileMatcher(CollectionMoveHandler collectionMoveHandler) {
	}

	@Override
	public boolean matches(Object obj) {
		if (obj instanceof File)
			return true;
		return false;
	}
}
