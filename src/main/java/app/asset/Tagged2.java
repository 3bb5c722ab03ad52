/*
 * Declares no members, so implementing it only marks a type.
 */
package app.asset;

public interface Tagged2
{
}
