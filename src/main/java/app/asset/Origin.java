/*
 * Holds one string value, returned unchanged by both getValue and toString.
 */
package app.asset;

/**
 * Wrapper-type holding a single string value
 *
 */
public class Origin {
    
    public Origin(String pid){
        this.value = pid;
    }
    
    public String getValue(){
        return this.value;
    }

    @Override
    public String toString(){
        return this.getValue();
    }
    
    private String value;
}
