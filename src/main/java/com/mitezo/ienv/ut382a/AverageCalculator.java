/*
 * Keeps the last maxSize values in a FIFO together with a running sum, minimum and maximum, so the
 * average is read without summing the queue again. sum, min and max stay in step with the queue
 * only when it is changed through addData and clear.
 */
package com.mitezo.ienv.ut382a;

import java.util.LinkedList;
import java.util.Queue;

public class AverageCalculator {
    private int maxSize = 0;
    public Queue<Double> dataQueue;
    private double sum;
    private double max;
    private double min;

    public AverageCalculator(int maxSize) {
        this.maxSize = 0;
        this.dataQueue=new LinkedList<>();
        this.sum =0;
        // -50 and 50000 are the starting bounds; getMax and getMin return them before any data
        // arrives and after clear.
        this.max = -50;
        this.min = 50000;
        this.maxSize = maxSize;
    }

    public void addData(double value) {
        // One value is evicted per add, which holds the queue at maxSize. If the evicted value was
        // the current max or min, the rest are rescanned. Example with maxSize 3 holding 1, 5, 2:
        // adding 3 evicts the min 1, the rescan gives min 2 and max 5, and the average becomes
        // (5+2+3)/3 = 3.33.
        if (dataQueue.size() >= maxSize) {
            double oldValue = dataQueue.poll();
            sum -= oldValue;

            // 更新最大最小值
            if (oldValue == max || oldValue == min) {
                updateMinMax();
            }
        }

        dataQueue.offer(value);
        sum += value;

        if (value > max) {
            max = value;
        }
        if (value < min) {
            min = value;
        }
    }
    private void updateMinMax() {
        max =-50;
        min = 50000;
        for (double data : dataQueue) {
            if (data > max) {
                max = data;
            }
            if (data < min) {
                min = data;
            }
        }
    }

    public void clear() {
        dataQueue.clear();
        max = -50;
        min = 50000;
        sum = 0;
    }


    public double getAverage() {
        // With an empty queue this is 0.0 / 0, which is NaN.
        return sum / dataQueue.size();
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }
}
