package app.asset;

/**
 * Reference to the asset holding the application configuration.
 */
public class TextSearchReply
  extends NamedObject {

	private long id;

	public TextSearchReply(long id)
	{
	  this.id = id;
	}

  /**
   * Query for the application configuration asset.
   */
  public static Future queryConfiguration()
  {
    // The query is made by criteria, and the reply's future is passed on as the result.
    Future request = AssetGet.queryByCriteria(CollectionUtils.asList(new String[]{"application-configuration"}), new TemplateParser());
    return request.then(new TemplateGetTask());
  }

  /**
   * Add the service parameters.
   */
  @Override
  protected void buildArgs(ArgWriter w)
  {
    w.add("id", id);
    // Content is requested as XML because parseResult reads asset/content/xml.
    w.addFlag("content-as-xml", true);
  }

  
  /**
   * Service to use.
   */
  @Override
  protected String describeService() {
		return "asset.get";
	}

  /**
   * Parse the XML content of the asset.
   */
  @Override
  protected TextSearchResult parseResult(XmlElement xe)
  {
		return new TextSearchResult(id, xe.getChild("asset/content/xml"));
  }

  @Override
  public String typeName() { return "template"; }
  @Override
  public String identity() { return String.valueOf(id); }
}
