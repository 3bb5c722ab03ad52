package app.asset;

/**
 * A piped asset.query request that calls a service on each matching asset.
 */
public class AssetQuery extends QueryRequest{
    
    private String where;
    private String service;
    private String expression;
    
    /**
     * Sent as "txn-size" on every request and has no setter, so it is always 100.
     */
    private int txnSize = 100;
    private boolean stopOnError = false;
    
    public AssetQuery(String where, String service, String expression){
        
        this.where = where;
        this.service = service;
        this.expression = expression;
        
    }
    
    public void setStopOnError(boolean stopOnError){
        this.stopOnError = stopOnError;
    }

    /**
     * The argument order is where, action, optional error flags, service element, txn-size.
     */
    @Override
    protected void writeArgs(ArgWriter2 args) {
        args.add("where", this.where);
        args.add("action", "pipe");
        
        // unless stopping on error, turn off both stoponerror and pstoponerror
        if(!stopOnError){
            args.addBoolean("stoponerror", stopOnError);
            args.addBoolean("pstoponerror", stopOnError);
        }
        
        // specify the service that is getting called on found assets and its expressions
        args.push("service", new String[]{"name", service});
        
        if(expression != null){
            args.addRaw(expression);
        }
        
        args.pop();
        
        args.add("txn-size", txnSize);
        
    }

    @Override
    protected String serviceName() {
        return "asset.query";
    }
    
    
}
