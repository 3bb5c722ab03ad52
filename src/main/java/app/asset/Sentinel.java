/*
 * Empty class with no fields or methods.
 */
package app.asset;

public class Sentinel {
}
