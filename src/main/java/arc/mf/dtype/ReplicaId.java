/*
 * Hierarchical id subtype built directly from a component array, adding no behaviour of its own.
 */
package arc.mf.dtype;

/**
 * A replica id
 */
public class ReplicaId extends HierarchicalId
{
    public ReplicaId(long[] components)
    {
        super(components);
    }

    public static class ExNotReplicaId extends Throwable
    {
    }
}
