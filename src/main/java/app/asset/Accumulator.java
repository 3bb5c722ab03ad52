/*
 * Keeps a running sum and count of doubles; the average of none is 0.
 */
package app.asset;

class Accumulator {
  private double total = 0;
  private int count = 0;

  public Accumulator() {
  }
    
  public void add(double d) {
    this.total += d;
    count++;
  }
  
  public double getAverage() {
    return count == 0 ? 0 : total / (double) count;
  }
}
