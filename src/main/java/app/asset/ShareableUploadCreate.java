/*
 * Creates an upload shareable through asset.shareable.upload.create, using arguments written by
 * the ShareRequest. The reply's id, type and name are parsed into a DescribeShareable, as
 * DownloadExecutor does.
 */
package app.asset;

public class ShareableUploadCreate extends AsyncTask
{
	private ShareRequest upload;

	public ShareableUploadCreate(ShareRequest upload)
	{
		this.upload = upload;
	}

	@Override
	protected DescribeShareable parseResult(XmlElement reply) {
		long id = reply.selectLong("shareable/@id");
		String type = reply.selectText("shareable/@type");
		String name = reply.selectText("shareable/name");

		return new DescribeShareable(id, type, name);
	}

	@Override
	protected void buildArgs(ArgWriter2 args) {
		upload.writeArgs(args);
	}

	@Override
	protected String serviceName() {
		return "asset.shareable.upload.create";
	}
}
