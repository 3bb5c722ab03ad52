/*
 * Holds one entity of an asset model, parsed in full by the constructor from its XML element. It
 * reads the type and flags, labels, service names, identity and search fields, members, metadata
 * definitions, summaries, queries, and the services split into available and unavailable. Most
 * child lists are mapped by small Transformer2 parsers that receive this entity, and member names
 * become ModelEntityRef objects bound to the same model. EntityNameParser reads the model through
 * the package-visible field while the constructor is still running, so the model is assigned
 * first.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

public class ModelEntity {
  // -----------------------------------------------------------------------------------
  // Fields
  // -----------------------------------------------------------------------------------
  AssetModelRef         model;
  private String        type;
  private String        mimeType;
  private boolean       root;
  private boolean       collection;
  private boolean       anonymous;
  private boolean       system;
  private String        labelSingular;
  private String        labelPlural;
  private String        description;
  private List          members;
  private List          metadata;
  private Collection    identity;
  private Collection    search;
  private List          summaries;
  private List          queries;
  private String        createService;
  private String        updateService;
  private String        destroyService;
  private String        namespace;
  private Collection    alternateIds;
  private List          services;
  private List          unavailableServices;

  // -----------------------------------------------------------------------------------
  // Constructors
  // -----------------------------------------------------------------------------------
  protected ModelEntity(AssetModelRef model, XmlElement xe) {
    this.model  = model;
    type        = xe.getString("@type");
    // Missing boolean attributes and children default to false.
    root        = xe.getBoolean("@root", false);

    mimeType    = xe.getString("mimetype");
    collection  = xe.getBoolean("collection", false);
    // The anonymous flag is read only for collection entities, so a non-collection entity is never
    // anonymous, whatever its XML says.
    anonymous   = collection ? xe.getBoolean("collection/@anonymous", false) : false;
    system      = xe.getBoolean("@system", false);

    labelSingular  = xe.getString("label-singular");
    labelPlural    = xe.getString("label-plural");
    description    = xe.getString("description");
    createService  = xe.getString("create-service");
    updateService  = xe.getString("update-service");
    destroyService = xe.getString("destroy-service");

    namespace = xe.getString("namespace");
    alternateIds = xe.getStringList("alternate-id");

    Collection memberNames = xe.getStringList("member");
    // When getStringList gives null, members stays null rather than becoming an empty list.
    if (memberNames!=null) {
      members = CollectionUtils3.map(memberNames, new EntityNameParser(this));
    }
    metadata = parseMetadata(xe);

    identity = xe.getStringList("identity");
    search = xe.getStringList("search");

    summaries = xe.selectList("summary", new SummaryParser(this));
    // Each service element then goes through both service parsers, and only one of them returns a
    // non-null definition for it, so every service lands on one side.
    queries = xe.selectList("query", new QueryParser(this));

    // Parse the available services
    services = xe.selectList("service", new AvailableServiceParser(this));

    // Parse the unavailable services
    unavailableServices = xe.selectList("service", new UnavailableServiceParser(this));
  }

  // -----------------------------------------------------------------------------------
  // Static methods
  // -----------------------------------------------------------------------------------
  private static List parseMetadata(XmlElement xe) {
    // Uses SimpleMetadataParser, which gives each definition no classifier, unlike the asset
    // metadata handled by MetadataDefinitionParser.
    Transformer2 transformer = new SimpleMetadataParser();
    return xe.selectList("metadata", transformer);
  }

  // -----------------------------------------------------------------------------------
  // Getters
  // -----------------------------------------------------------------------------------
  public AssetModelRef getModel() {
    return model;
  }

  public String getType() {
    return type;
  }

  public String getFullType() {
    // Joins the model and entity names with a colon: model "m" and type "t" give "m:t", the form
    // ModelEntityRef splits apart.
    return getModel().getName() + ":" + getType();
  }

  public boolean isRoot() {
    return root;
  }

  public String getLabelSingular() {
    return labelSingular;
  }

  public String getDescription() {
    return description;
  }

  public List getMetadata() {
    return metadata;
  }

  // -----------------------------------------------------------------------------------
  // Object-related
  // -----------------------------------------------------------------------------------
  @Override
  public String toString() {
    // An entity's text form is its singular label, not its type.
    return getLabelSingular();
  }
}
