/*
 * Builds a table indexed by InheritACLs ordinal, for switch statements, that maps TRUE to 1 and
 * FALSE to 2, leaving 0 for any other constant or one missing at run time.
 */
package app.asset;

import arc.mf.model.asset.access.InheritACLs;

public class InheritAclsSwitchMap
{
    public static final int[] $SwitchMap$arc$mf$model$asset$access$InheritACLs;
    static
    {
        $SwitchMap$arc$mf$model$asset$access$InheritACLs = new int[InheritACLs.values().length];
        try
        {
            $SwitchMap$arc$mf$model$asset$access$InheritACLs[InheritACLs.TRUE .ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$arc$mf$model$asset$access$InheritACLs[InheritACLs.FALSE.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex) {}
    }
}
