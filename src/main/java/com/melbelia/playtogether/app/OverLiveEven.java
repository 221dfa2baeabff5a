/*
 * Immutable event holding one message string; instances are created only through getInstance.
 */
package com.melbelia.playtogether.app;

public class OverLiveEven {
   public static OverLiveEven getInstance(String message){
       return new OverLiveEven(message);
   }

   private OverLiveEven(String message){
       this.message = message;
   }

    public final String message;
}
