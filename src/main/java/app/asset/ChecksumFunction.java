package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Implements the "checksum" function which performs a CRC of the given String
 * or Collection. If a Collection is passed then a Collection of Strings are
 * returned.
 */
public class ChecksumFunction extends NamedFunction {
  /** Factory that creates this function. */
  public static final FunctionDefinition FACTORY = new ChecksumFunctionFactory();

  /**
   * Takes exactly one argument, either a single value or a Collection.
   */
  public ChecksumFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, list);
    checkArgumentCount(1, 1);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    Object arg = evaluateArgument(0);
    if (arg == null) {
      return null;
    }
    // Each element is checksummed on its own, and the result keeps the same order; null elements
    // yield null entries.
    if (arg instanceof Collection) {
      Collection col = (Collection) arg;
      List result = new ArrayList(col.size());
      for (Iterator it = col.iterator(); it.hasNext();) {
        result.add(checksumHex(it.next()));
      }
      return result;
    } else {
      return checksumHex(arg);
    }
  }

  private static String checksumHex(Object obj) {
    if (obj == null) {
      return null;
    }
    CRC32 crc = new CRC32();
    // Uses the platform default charset, so non-ASCII text may give different checksums on
    // different platforms.
    crc.update(obj.toString().getBytes());
    String hex = Long.toHexString(crc.getValue()).toUpperCase();
    // A CRC32 value can have fewer than 8 hex digits; the string is padded on the left with '0'
    // so the output is always 8 characters long.
    if (hex.length() < 8) {
      hex = "00000000".substring(hex.length()) + hex;
    }
    return hex;
  }
}
