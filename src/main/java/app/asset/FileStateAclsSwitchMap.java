package app.asset;

import arc.file.vfs.scan.FileState;

/**
 * Switch lookup table for {@link FileState.Acls} values.
 */
public class FileStateAclsSwitchMap {
  /**
   * Maps each FileState.Acls ordinal to a case number, 1 for NONE and 2 for
   * LOAD_INCLUDE_INHERITED; other ordinals stay 0.
   */
  public static final int[] $SwitchMap$arc$file$vfs$scan$FileState$Acls = new int[FileState.Acls.values().length];

  static {
    // Each constant is set in its own try block, so if one constant is missing from the enum, the
    // other entries are still filled.
    try {
      $SwitchMap$arc$file$vfs$scan$FileState$Acls[FileState.Acls.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$arc$file$vfs$scan$FileState$Acls[FileState.Acls.LOAD_INCLUDE_INHERITED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
