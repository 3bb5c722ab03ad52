package app.asset;

public class NamedNode {

   public int depth;

   public int index;

   public int size;

   /**
    * The name of the tree node.
    */
   public String label;
   
   public NamedNode parent;

   /**
    * Returns the label of this node.
    */
   @Override
   public String toString() {

      // Returns null when no label has been assigned.
      return label;

   }

}
