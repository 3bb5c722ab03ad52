package app.asset;

/**
 * Further details kept with a set of search criteria. The criteria only hold a reference to them.
 */
public class Details {
}
