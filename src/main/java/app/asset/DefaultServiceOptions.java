/*
 * Adds no members to ServiceOptions; ServiceOptions.DEFAULT holds an instance of it.
 */
package app.asset;

final class DefaultServiceOptions extends ServiceOptions {

}
