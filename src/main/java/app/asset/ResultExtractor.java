/*
 * Maps each member future of a group to its result; a failed or unarrived member makes getResult
 * throw.
 */
package app.asset;

class ResultExtractor implements Transformer2 {
	
	final FutureGroup group;
	
	ResultExtractor(FutureGroup group) {
		this.group = group;
	}
	
	public Object getResult(Future future) {
		
		return future.getResult();
	}
	
	@Override
	public Object transform(Object obj) {
		
		return getResult((Future)obj);
	}
}
