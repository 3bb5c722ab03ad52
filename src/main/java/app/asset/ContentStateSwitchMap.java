/*
 * Builds a table indexed by ContentState ordinal, for switch statements over that enum, that gives
 * each of eight states a fixed number, NONE as 1 through INVALID as 8. Any state not listed keeps
 * 0.
 */
package app.asset;

import arc.mf.model.asset.ContentState;

public class ContentStateSwitchMap
{
    public static final int[] $SwitchMap$arc$mf$model$asset$ContentState;
    static
    {
        // The table is sized by the number of constants at run time, so constants that are not
        // listed only add slots holding 0.
        $SwitchMap$arc$mf$model$asset$ContentState = new int[ContentState.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.NONE          .ordinal()] = 1; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.OFFLINE       .ordinal()] = 2; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.SCHEDULED     .ordinal()] = 3; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.COPYING_ONLINE.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.UNKNOWN       .ordinal()] = 5; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.MISSING       .ordinal()] = 6; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.UNREACHABLE   .ordinal()] = 7; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$ContentState[ContentState.INVALID       .ordinal()] = 8; } catch (NoSuchFieldError ex) {}
    }
}
