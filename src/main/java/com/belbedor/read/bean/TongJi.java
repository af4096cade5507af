/*
 * Gson-mapped statistics that hold in and out counts for year, month and today, plus a map named
 * timer60 from string keys to the same count type. Gson fills each field from the JSON key named
 * in its annotation, and any missing key leaves that field null.
 */
package com.belbedor.read.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TongJi
{

    @SerializedName("year")
    private TJCount year;
    @SerializedName("month")
    private TJCount month;
    @SerializedName("today")
    private TJCount today;
    /**
     * Gson builds this map from a JSON object, using each property name as a key and parsing each
     * value as a TJCount.
     */
    @SerializedName("timer60")
    private Map<String, TJCount> timer60;

    public TJCount getYear()
    {
        return year;
    }

    public void setYear(TJCount year)
    {
        this.year = year;
    }

    public TJCount getMonth()
    {
        return month;
    }

    public void setMonth(TJCount month)
    {
        this.month = month;
    }

    public TJCount getToday()
    {
        return today;
    }

    public void setToday(TJCount today)
    {
        this.today = today;
    }

    public Map<String, TJCount> getTimer60()
    {
        return timer60;
    }

    public void setTimer60(Map<String, TJCount> timer60)
    {
        this.timer60 = timer60;
    }

    /**
     * Static, so Gson can create it with no enclosing TongJi instance. incount and outcount stay 0
     * when their keys are missing.
     */
    public static class TJCount
    {
        @SerializedName("incount")
        private int incount;
        @SerializedName("outcount")
        private int outcount;

        public int getIncount()
        {
            return incount;
        }

        public void setIncount(int incount)
        {
            this.incount = incount;
        }

        public int getOutcount()
        {
            return outcount;
        }

        public void setOutcount(int outcount)
        {
            this.outcount = outcount;
        }

    }

    /**
     * TJCount does not override toString, so year, month, today and the map values print as their
     * class name plus a hash code, not as their counts.
     */
    @Override
    public String toString()
    {
        return "TongJi{" +
                "year=" + year +
                ", month=" + month +
                ", today=" + today +
                ", timer60=" + timer60 +
                '}';
    }
}
