package app.asset;

import java.io.File;

/**
 * Transform step for file drops: casts each object that FileMatcher accepted to File.
 */
class FileConverter implements Transformer2 {

	FileConverter(CollectionMoveHandler collectionMoveHandler) {
	}

	@Override
	public File transform(Object obj) {
		return (File) obj;
	}

}
