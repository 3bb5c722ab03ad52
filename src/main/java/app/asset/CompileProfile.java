/*
 * Holds a named, ordered list of compile constructs and optional child profiles, and selects the
 * construct that handles a given file source. load parses a profile from a file with
 * ProfileCompiler, then validates it. Validation rejects duplicate construct patterns and
 * duplicate child profile names, checking each level and then recursing into the children. The
 * list-based constructor appends its own trailing directory construct, so profiles built that way
 * always end with one.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;
import arc.file.matching.parser.ExSyntaxError;
import arc.file.matching.parser.ProfileCompiler;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * This class represents a collection of compile constructs.
 *
 * @see arc.file.matching.FileSystemCompiler
 */
public class CompileProfile {
   
   /**
    * The "default" profile will match all files
    */
   public static CompileProfile defaultProfile = new CompileProfile(
      "default", 
      "Consumes all files");

   private String name;

   private String description;

   private List constructs;

   private List childProfiles;     

   public CompileProfile(String name, String description) {

      this.name = name;
      this.description = description;
      this.constructs = new Vector();
      this.childProfiles = null;

      // Setting allowDirectories to true matters because findMatchingConstruct passes over
      // constructs where it is false.
      Construct2 construct = new AlwaysMatchConstruct(null);        
      construct.setAllowDirectories(true);
      constructs.add(construct);

   }

   public CompileProfile(String name, String description, Construct2 construct) {

      this.name = name;
      this.description = description;
      this.constructs = new Vector();
      constructs.add(construct);
      this.childProfiles = null;

   }

   public CompileProfile(String name, String description, List childProfiles, List constructs) {

      this.name = name;
      this.description = description;
      this.childProfiles = childProfiles;
      
      // Copies the given list, so appending the trailing construct below never changes the
      // caller's list. A null list starts empty.
      this.constructs = constructs == null ? new Vector() : new Vector(constructs);
      
      // A trailing directory construct that does not allow directories is always appended
      Construct2 construct = new DirectoryConstruct(null);
      construct.setAllowDirectories(false);
      this.constructs.add(construct);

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
         return Collections.unmodifiableList(childProfiles);
      }

   }

   /**
    * Read-only view, which includes any trailing construct appended by the constructor.
    */
   public List getConstructs() {

      return Collections.unmodifiableList(constructs);

   }

   /**
    * Perform basic validation logic on the profile. 
    * 
    * A profile is considered valid if
    *  - there are no duplicate constructs (based on their names)
    *  - there are no duplicate profiles (based on names)
    *  
    * @throws Exception If the profile is invalid (or an error occurs in the method)
    */
   private void validate() {

      // Checked exceptions raised here leave through rethrow, so validate declares no exceptions
      // but can still throw Exception to its caller.
      try {

         // Check for duplicate construct declarations at this level
         for (int i=0;i<constructs.size();i++) {

            Construct2 construct = (Construct2) constructs.get(i);            
            String name = construct.getPattern();
            boolean duplicate = false;

            // Constructs whose pattern is null take no part in the duplicate check.
            if (name!=null) {
               // Compares only against later entries, so each pair is checked once. For patterns
               // [a, b, a], index 0 finds the duplicate at index 2.
               duplicate = hasDuplicateConstruct(name, i+1);
            }

            if (duplicate) {
               throw new Exception("The construct \"" + name + "\" has been declared more than once in profile: " + getName());                  
            }
            
         }
        
         if (childProfiles!=null) {
            
            // Check for duplicate profile declarations at this level
            for (int i=0;i<childProfiles.size();i++) {

               CompileProfile profile = (CompileProfile) childProfiles.get(i);
               String name = profile.getName();
               // Duplicate profile names are checked before recursing, so a name clash at this
               // level is reported before any problem inside the child.
               boolean duplicate = hasDuplicateProfile(name, i+1);

               if (duplicate) {
                  throw new Exception("The profile \"" + name + "\" has been declared more than once in profile: " + getName());               
               }
               
               // Validate the profile
               profile.validate();

            }
            
         }

      } catch (Throwable t) {

         throw rethrow(t);

      }

   }
   
   private boolean hasDuplicateConstruct(String name, int start) {
      
      boolean duplicate = false;
      
      // Starts at the given index and stops at the first equal non-null pattern.
      for (int j=start;j<constructs.size();j++) {

         Construct2 construct2 = (Construct2) constructs.get(j);
         String name2 = construct2.getPattern();
         
         if (name2!=null && name2.equals(name)) {
            duplicate = true;
            break;
         }

      }
      
      return duplicate;
      
   }
   
   private boolean hasDuplicateProfile(String name, int start) {
      
      boolean duplicate = false;
      
      // Without child profiles there is nothing to clash with, so the answer is false.
      if (childProfiles!=null) {

         for (int j=start;j<childProfiles.size();j++) {

            CompileProfile profile2 = (CompileProfile) childProfiles.get(j);
            String name2 = profile2.getName();

            if (name2.equals(name)) {
               duplicate = true;
               break;
            }

         }
         
      }
         
      return duplicate;
      
   }

   public CompileProfile copy() {

      // The four-argument constructor appends another trailing DirectoryConstruct. The copy
      // therefore holds this profile's constructs, including its own trailing one, plus one more.
      return new CompileProfile(getName(), getDescription(), getChildProfiles(), getConstructs());

   }

   /**
    * Tries constructs in list order and returns the first that allows directories and matches. It
    * returns null when none does. An IOException from a construct, such as one reading file
    * contents, propagates.
    */
   public Construct2 findMatchingConstruct(FileSystemCompiler compiler, FileSource source) throws IOException {

      for (int i=0;i<constructs.size();i++) {

         Construct2 construct = (Construct2) constructs.get(i);         
         if (construct.hasAllowDirectories() && construct.matches(compiler, source)) {
            return construct;
         }
         
      }
            
      return null;

   }

   /**
    * Checks this profile and then only its direct children by name. Grandchildren are not
    * searched.
    */
   public CompileProfile findProfile(String name) {

      if (name.equals(this.name)) {
         return this;
      }
      
      if (childProfiles==null) {
         return null;
      }

      for (int i=0;i<childProfiles.size();i++) {

         CompileProfile profile = (CompileProfile) childProfiles.get(i);         

         if (profile.getName().equals(name)) {
            return profile;
         }

      }

      return null;

   }

   /**
    * Looks a construct up by its pattern, returning the first whose pattern equals the name.
    * Constructs without a pattern are never returned.
    */
   public Construct2 findConstruct(String name) {

      if (constructs==null) {
         return null;
      }

      for (int i=0;i<constructs.size();i++) {

         Construct2 construct = (Construct2) constructs.get(i);
         if (construct.getPattern()!=null && construct.getPattern().equals(name)) {
            return construct;
         }

      }

      return null;

   }

   // Static methods
      
   public static CompileProfile load(File file) throws ExSyntaxError, IOException {

      FileReader reader = new FileReader(file);

      try {

         CompileProfile profile = ProfileCompiler.parse(reader);
                  
         // Validation runs after parsing, so a profile that parses but contains duplicates is
         // rejected before it is returned.
         profile.validate();
         
         return profile;    

      } finally {

         // Runs whether parsing or validation succeeds or throws, so the reader is always closed.
         reader.close();

      }

   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

      // Java erases the cast to T, so any Throwable, including a checked one, is thrown unchanged
      // without being declared.
      throw (T) thrown;

   }

}
