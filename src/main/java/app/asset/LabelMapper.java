/*
 * Maps a ServerEntry to its display name so collection helpers can turn entries into labels.
 */
package app.asset;

class LabelMapper implements Transformer2 {

	public String toLabel(ServerEntry entry) {
		return entry.getDisplayName();
	}

	@Override
	public Object transform(Object o) {
		return toLabel((ServerEntry) o);
	}

}
