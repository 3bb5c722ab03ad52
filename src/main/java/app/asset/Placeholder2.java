/*
 * Empty public class; it declares no fields or methods.
 */
package app.asset;

public class Placeholder2 {}
