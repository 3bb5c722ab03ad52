/*
 * Looks up a variable, whose name is fixed at construction, in the VariableContext current at
 * evaluation time, and throws ExVariableNotFound when no context is current.
 */
package app.asset;

import arc.function.parser.ExVariableNotFound;

public class VariableFunction implements Evaluable {

    private String variableName;

    public VariableFunction(String variableName) {
        this.variableName = variableName;
    }

    @Override
    public Object evaluate() {
        VariableContext context = VariableContext.getCurrent();
        if (context == null) {
            throw new ExVariableNotFound(this.variableName);
        }
        return context.get(this.variableName);
    }

}
