package app.asset;

import arc.export.matching.ObjectRefCompiler;

/**
 * An implementation class that acts as a 'match all' rule on assets
 */
public class MatchAllAssetConstruct extends Construct {

   public MatchAllAssetConstruct(String name) {

      super(name);      

   }

   @Override
   public boolean matches(ObjectRefCompiler assetCompiler, AssetPath source) {

      // Neither argument is read, so any input matches, including null arguments.
      return true;

   }

}
