/*
 * Turns a list of access-control XML elements into AccessEntry objects, each pairing an
 * ActorAccess with an inclusive or exclusive flag. The ActorAccess holds the actor's type, name,
 * numeric id and the rights granted per category. parseAcls builds the entries: for each element
 * it reads the entry type, the actor fields and every child of the access element. The getters
 * then read back from the ActorAccess that was built.
 */
package app.asset;

import arc.mf.access.ActorType;
import arc.mf.model.asset.access.AccessControlListCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccessEntry {
  // -----------------------------------------------------------------------------------
  // Fields
  // -----------------------------------------------------------------------------------
  private boolean            inclusive;
  private ActorAccess        actorAccess;

  // -----------------------------------------------------------------------------------
  // Constructors
  // -----------------------------------------------------------------------------------
  public AccessEntry(ActorAccess actorAccess, boolean inclusive) {
    this.actorAccess = actorAccess;
    this.inclusive   = inclusive;
  }

  // -----------------------------------------------------------------------------------
  // Getters
  // -----------------------------------------------------------------------------------
  public String getActorTypeName() {
    ActorType type = getActorType();
    return type == null ? null : type.type();
  }

  /**
   * Returns null when no ActorAccess was supplied, and getActorTypeName builds on this so it also
   * yields null in that case.
   */
  public ActorType getActorType() {
    return actorAccess == null ? null : actorAccess.getType();
  }

  public String getActorName() {
    return actorAccess.getName();
  }

  /**
   * Returns the rights the actor holds in one category, as added by parseAcls.
   */
  public List getRights(AccessControlListCategory category) {
    return actorAccess.getPermissionsByCategory(category);
  }

  // -----------------------------------------------------------------------------------
  // Static methods
  // -----------------------------------------------------------------------------------
  public static List parseAcls(List elements, boolean includeExpanded) {
    // A null input list gives null rather than an empty list, while an empty list gives an empty
    // result.
    if (elements==null) return null;
    List parsedAcls = new ArrayList();
    Iterator iter = elements.iterator();
    while (iter.hasNext()) {
      // Every element is cast to XmlElement, so the list must hold only those.
      XmlElement accessElement = (XmlElement)iter.next();
      // The entry's type attribute decides inclusive versus exclusive through isInclusive.
      boolean inclusive = isInclusive(accessElement.getText("@type"));
      String actorName = accessElement.getText("actor");
      long id = accessElement.getLong("actor/@id");
      String actorType = accessElement.getText("actor/@type");
      ActorAccess actorAccess = new ActorAccess(ActorType.getByTypeName(actorType), actorName).setIdentifier(id);

      // An entry with no access child keeps an actor with no rights.
      XmlElement access = accessElement.getChild("access");
      if (access != null) {
        Iterator iter2 = access.getChildren().iterator();
        while (iter2.hasNext()) {
          XmlElement right = (XmlElement)iter2.next();
          // Each child's element name picks the category and its text gives the level, so one
          // child becomes one AccessRight.
          AccessControlListCategory category = AccessControlListCategory.category(right.getName());
          AccessLevel accessLevel = AssetData.parsePermission(right.getText());
          actorAccess.addPermission(new AccessRight(category, accessLevel));
        }
      }

      AccessEntry acl = new AccessEntry(actorAccess, inclusive);
      parsedAcls.add(acl);
    }
    return parsedAcls;
  }

  private static boolean isInclusive(String s) {
    // Only the word "exclusive", in any letter case, makes an entry exclusive; any other value,
    // such as "inclusive", counts as inclusive.
    return !Strings.equalsIgnoreCaseNullSafe("exclusive", s);
  }
}
