package arc.xml;

/**
 * Declares no members; differences are carried by XmlDiff$Difference.
 */
public  class XmlDiff {
}
