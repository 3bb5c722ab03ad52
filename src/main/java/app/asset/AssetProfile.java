/*
 * Holds a named, ordered list of asset constructs and an optional list of child profiles.
 * findMatchingAsset picks the first flagged construct that accepts an asset. The two-argument
 * constructor builds a match-all profile. The other constructors take either one construct or a
 * list to copy.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * This class represents a collection of asset constructs.
 *
 * @see arc.export.matching.ObjectRefCompiler
 */
public class AssetProfile {
   
   /**
    * Shared match-all profile, built by the two-argument constructor.
    */
   public static AssetProfile defaultProfile = new AssetProfile(
      "default", 
      "Consumes all assets");

   private String name;

   private String description;

   private List constructs;

   private List childProfiles;
   
   public AssetProfile(String name, String description) {

      this.name = name;
      this.description = description;
      this.constructs = new Vector();
      this.childProfiles = null;

      // The match-all construct is flagged because findMatchingAsset skips any construct whose
      // flag is not set.
      Construct construct = new MatchAllAssetConstruct(null);        
      construct.setFlag(true);
      constructs.add(construct);

   }

   public AssetProfile(String name, String description, Construct construct) {

      this.name = name;
      this.description = description;
      this.constructs = new Vector();
      constructs.add(construct);
      this.childProfiles = null;

   }

   public AssetProfile(String name, String description, List childProfiles, List constructs) {

      this.name = name;
      this.description = description;
      this.childProfiles = childProfiles;
      // Copies the given list into a new Vector, so later changes to the caller's list do not
      // reach this profile. A null list gives an empty profile.
      this.constructs = constructs == null ? new Vector() : new Vector(constructs);
      
   }

   public String getName() {

      return name;

   }

   public String getDescription() {

      return description;

   }

   public List getChildProfiles() {

      if (childProfiles==null) {
         return null;
      } else {
         // Returns a read-only view. Changes made through the original list still show through it.
         return Collections.unmodifiableList(childProfiles);
      }

   }

   public List getConstructs() {

      return Collections.unmodifiableList(constructs);

   }

   public AssetProfile copy() {

      // The copy gets its own Vector of constructs. Its child profile list is the read-only view,
      // not a copy.
      return new AssetProfile(getName(), getDescription(), getChildProfiles(), getConstructs());

   }

   /**
    * Scans constructs in list order and returns the first one that has its flag set and matches
    * the source. Returns null when none qualifies.
    */
   public Construct findMatchingAsset(ObjectRefCompiler compiler, AssetPath source) {

      for (int i=0;i<constructs.size();i++) {

         Construct construct = (Construct) constructs.get(i);
         
         if (construct.hasFlag() && construct.matches(compiler, source)) {
            return construct;
         }
         
      }
            
      return null;

   }
   
}
