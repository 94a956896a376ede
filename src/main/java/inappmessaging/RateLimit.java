/*
 * Immutable rate-limit description (key, limit and time to live in milliseconds) with value
 * equality over all three fields and a readable toString.
 */
package inappmessaging;

public final class RateLimit {
  public final String limiterKey;
  public final long limit;
  public final long timeToLiveMillis;

  public RateLimit(String limiterKey, long limit, long timeToLiveMillis) {
    this.limiterKey = limiterKey;
    this.limit = limit;
    this.timeToLiveMillis = timeToLiveMillis;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof RateLimit) {
      RateLimit other = (RateLimit) obj;
      return this.limiterKey.equals(other.limiterKey)
          && this.limit == other.limit
          && this.timeToLiveMillis == other.timeToLiveMillis;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each long is folded to an int by XORing its high and low halves, so a limit of 5 gives 5.
    // The results are then mixed with the key hash, multiplying by 1000003 between steps.
    return (((limiterKey.hashCode() ^ 1000003) * 1000003) ^ ((int) (this.limit ^ (this.limit >>> 32))))
        * 1000003
        ^ ((int) (this.timeToLiveMillis ^ (this.timeToLiveMillis >>> 32)));
  }

  @Override
  public final String toString() {
    // Produces, for example, RateLimit{limiterKey=k, limit=5, timeToLiveMillis=1000}.
    StringBuilder sb = new StringBuilder("RateLimit{limiterKey=");
    sb.append(this.limiterKey);
    sb.append(", limit=");
    sb.append(this.limit);
    sb.append(", timeToLiveMillis=");
    sb.append(this.timeToLiveMillis);
    sb.append("}");
    return sb.toString();
  }
}
