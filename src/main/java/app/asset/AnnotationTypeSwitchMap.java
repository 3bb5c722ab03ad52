/*
 * Builds a table indexed by Annotation.Type ordinal, for switch statements over that enum, that
 * maps COMMENT to 1, REQUEST_FOR_CHANGE to 2 and META to 3.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class AnnotationTypeSwitchMap
{
    public static final int[] $SwitchMap$arc$mf$model$asset$annotation$Annotation$Type;
    static
    {
        $SwitchMap$arc$mf$model$asset$annotation$Annotation$Type = new int[Annotation.Type.values().length];
        // Each slot is filled in its own try, so a constant absent at run time leaves only its
        // slot at 0.
        try { $SwitchMap$arc$mf$model$asset$annotation$Annotation$Type[Annotation.Type.COMMENT           .ordinal()] = 1; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$annotation$Annotation$Type[Annotation.Type.REQUEST_FOR_CHANGE.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
        try { $SwitchMap$arc$mf$model$asset$annotation$Annotation$Type[Annotation.Type.META              .ordinal()] = 3; } catch (NoSuchFieldError ex) {}
      }
}
