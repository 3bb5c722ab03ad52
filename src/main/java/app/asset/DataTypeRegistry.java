package app.asset;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for creating Data Types. New Data Types can be dynamically registered into the
 * factory via its register() method.
 */
public class DataTypeRegistry {
  /**
   * Maps type name to TypeFactory; null until initialize() first runs.
   */
  private static Map typeFactories = null;

  /**
   * Creates a Data Type given its type name and XML definition.
   * 
   * @param type Data Type name
   * @param definition XML definition, or null for the default Data Type
   * @return Data Type
   */
  public static DataType create(String type, XmlElement definition) {
    // Checked exceptions from factories are rethrown unwrapped and undeclared.
    try {
      initialize();

      TypeFactory typeFactory = (TypeFactory) typeFactories.get(type);

      if (typeFactory == null)
        throw new Exception("There is no registered data type factory for type: " + type);

      // A null definition selects the factory's default instance.
      if (definition == null)
        return typeFactory.create();

      return typeFactory.create(definition);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Indicates whether a data type factory has been registered against the type name given.
   * @param type Data Type name
   * @return true if a data type factory has been registered against the type name given, false otherwise
   */
  public static boolean isRegistered(String type) {
    initialize();

    TypeFactory typeFactory = (TypeFactory) typeFactories.get(type);

    // Reflects built-ins plus anything added through register().
    return (typeFactory == null ? false : true);
  }
  
  /**
   * Registers a Data Type with the Factory.
   */
  public static void register(String type, TypeFactory typeFactory) {
    // Initializing first keeps a later lazy initialize() from discarding this entry.
    initialize();
    // The map is a plain HashMap and this put is not synchronized, so concurrent registration is
    // not guarded.
    typeFactories.put(type, typeFactory);
  }

  /**
   * Initializes an instance if it has not already been initialized.
   */
  private static synchronized void initialize() {
    // Synchronized so only one thread builds the map, but the map is assigned before the built-ins
    // are added.
    if (typeFactories != null)
      return;

    typeFactories = new HashMap();

    // Register pre-defined type factories
    DataTypeRegistry.register("asset-id", new AssetIdTypeFactory());
    DataTypeRegistry.register("boolean", new BooleanTypeFactory());
    DataTypeRegistry.register("constant", new ConstantTypeFactory());
    DataTypeRegistry.register("date", new DateTypeFactory());
    DataTypeRegistry.register("double", new DoubleTypeFactory());
    DataTypeRegistry.register("email-address", new EmailAddressTypeFactory());
    DataTypeRegistry.register("enumeration", new EnumerationTypeFactory());
    DataTypeRegistry.register("string", new StringTypeFactory());
    DataTypeRegistry.register("integer", new IntegerTypeFactory());
    DataTypeRegistry.register("document", new DocumentTypeFactory());
    DataTypeRegistry.register("float", new FloatTypeFactory());
    DataTypeRegistry.register("long", new LongTypeFactory());
    DataTypeRegistry.register("asset", new AssetTypeFactory());
    DataTypeRegistry.register("keyword", new KeywordTypeFactory());
    DataTypeRegistry.register("identifier", new IdentifierTypeFactory());
    DataTypeRegistry.register("citeable-id", new CiteableIdTypeFactory());
    DataTypeRegistry.register("replica-id", new ReplicaIdTypeFactory());
    DataTypeRegistry.register("object", new ObjectTypeFactory());
    DataTypeRegistry.register("null", new NullTypeFactory());
    DataTypeRegistry.register("url", new UrlTypeFactory());
    DataTypeRegistry.register("password", new PasswordTypeFactory());
    DataTypeRegistry.register("geo-rectangle", new GeoRectangleTypeFactory());
    DataTypeRegistry.register("user", new UserTypeFactory());
  }

  /**
   * Rethrows the given throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable escape without a throws clause; the return type only
    // allows "throw sneakyThrow(t)".
    throw (T) thrown;
  }
}
