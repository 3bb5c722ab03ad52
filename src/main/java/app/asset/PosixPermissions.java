/*
 * Turns an integer mode into the nine-character ls-style string, showing setuid, setgid and sticky
 * in the execute slots.
 */
package app.asset;

import java.util.regex.Pattern;

public class PosixPermissions
{
  /**
   * One character class for each position of the string toModeString builds.
   */
  private static Pattern pattern = Pattern.compile("([r-])([w-])([xs-])([r-])([w-])([xs-])([r-])([w-])([xt-])");
  
  public static String toModeString(int mode){
    // A negative mode gives null; for example, 0644 gives rw-r--r--.
    if(mode < 0){
      return null;
    }
    String[] elements = new String[9];
    for(int i = 0; i < elements.length; i++){
      elements[i] = "-";
    }
    
    // rwx
    if((mode & 0400) != 0)
      elements[0] = "r";
    if((mode & 0200) != 0)
      elements[1] = "w";
    if((mode & 0100) != 0)
      elements[2] = "x";
    
    // rwx
    if((mode & 040) != 0)
      elements[3] = "r";
    if((mode & 020) != 0)
      elements[4] = "w";
    if((mode & 010) != 0)
      elements[5] = "x";
    
    // rwx
    if((mode & 04) != 0)
      elements[6] = "r";
    if((mode & 02) != 0)
      elements[7] = "w";
    if((mode & 01) != 0)
      elements[8] = "x";
    
    // setuid, setgid, sticky
    if((mode & 04000) != 0)
      elements[2] = "s";
    if((mode & 02000) != 0)
      elements[5] = "s";
    if((mode & 01000) != 0)
      elements[8] = "t";
      
    return Strings.joinArray(elements, null);
  }
}
