package com.conviva.apptracker.util;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TimeMeasure implements Serializable {
    public final long value;
    public final TimeUnit unit;

    /**
     * Class used to store time values
     * @param value the scalar amount of the time measure
     * @param unit the TimeUnit used for the value
     */
    public TimeMeasure(long value, TimeUnit unit) {
        this.value = value;
        // A null unit throws NullPointerException here rather than on first use.
        this.unit = Objects.requireNonNull(unit);
    }

    /**
     * @param destinationUnit the desired unit to convert to
     * @return equivalent value in the destination unit
     */
    public long convert(TimeUnit destinationUnit) {
        // TimeUnit.convert truncates toward zero and saturates at Long limits, so 1500
        // MILLISECONDS gives 1 SECONDS.
        return destinationUnit.convert(this.value, this.unit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TimeMeasure timeMeasure = (TimeMeasure) obj;
        // Compares truncated milliseconds, so 1 SECONDS equals 1000 MILLISECONDS, and 1 and 999
        // MICROSECONDS both count as 0.
        return this.convert(TimeUnit.MILLISECONDS)
                == timeMeasure.convert(TimeUnit.MILLISECONDS);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(convert(TimeUnit.MILLISECONDS));
    }

    @Override
    public String toString() {
        return "TimeMeasure{" +
                "value=" + value +
                ", unit=" + unit +
                '}';
    }
}
