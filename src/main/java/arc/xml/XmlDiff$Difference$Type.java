package arc.xml;

/**
 * Difference.equals compares these with equals, so each constant matches only itself.
 */
public enum XmlDiff$Difference$Type { ADD, REMOVE, MODIFY }
