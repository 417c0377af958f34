/*
 * A growable array of T in which the live elements are rawArray[start .. start + arrayLength), so
 * items can be added or removed at either end. push and pop work at the back, unshift and shift at
 * the front, and joinArray appends a slice of another array. size is the buffer capacity, and
 * IncreaseSize grows it by copying into a larger array.
 */
package com.me.ZappyBird.free;

import java.lang.reflect.Array;
import java.util.Arrays;

public class DynArray<T>
{
    int start = 0;
    int expandSize = 10;
    int arrayLength;
    T rawArray[];
    private int size;
    
    
    /**
     * Capacity is raised to initialLength if smaller. sample only supplies the runtime class, so
     * storing an object of another class throws ArrayStoreException.
     */
    public DynArray(T sample, int initialLength, int capacity) {
     if (initialLength > capacity){capacity = initialLength;}
     arrayLength = initialLength;
     rawArray = (T[]) Array.newInstance(sample.getClass(), capacity);
     size = capacity; 
    }
    
    
    public DynArray(T sample){
        this(sample, 0, 100);
    }    
    
    
    public DynArray(T sample, int initialLength){
        this(sample, initialLength, 100);
    } 
    
    
   

    /**
     * Indexes at or past the length give null.
     */
    public T arrayEl(int index) {  
        return (index >= arrayLength)? null : rawArray[start + index];
    } 


  public void setArraySize(int newLength){
	  // x is the old end. For example, with start 2, length 3, size 10 and a new length of 12, the
	  // buffer grows by 4 to 14 and slots 5 to 13 are set to null.
	  int x = start + arrayLength;
	  arrayLength = newLength;
	  int n = size - start; 
	  if (newLength > n){
		 rawArray = IncreaseSize( newLength - n);  
	  }
	  
	  int E = start + arrayLength;
	  while (x < E){
	      rawArray[x++] = null;  
	  }  
	  
  }
    
    public void push(T item) {
      int n = start + ++arrayLength; 
      // Past the capacity, the buffer grows by expandSize (10).
      if (n > size ){ rawArray = IncreaseSize(expandSize); } 
      rawArray[n-1] = item;
    }
 
    
    public T pop() {
        return (arrayLength == 0)? null : rawArray[start + --arrayLength];
    }

    public void unshift(T item) {

        start-- ; arrayLength++;
       
        // no room before the first element: recentre the contents in the buffer
        if (start < 0){
           int st = start + arrayLength;
           int end;
           if (arrayLength > size ){rawArray = IncreaseSize(expandSize); } 
           // For example, with size 10 and 4 items after the decrement, end is 7 and the old items
           // move to slots 4 to 6, so the new item goes in slot 3.
           end = (size - (size - arrayLength) / 2);
           start = end - arrayLength + 1;
           int i = end;
           while (i != start) {
               rawArray[--i] = rawArray[--st];
           }
           start--;     
        } 
        
        rawArray[start] = item;
    }
    
    
    
    public T shift() {
    	
    	  T item = null;
    	
          if (arrayLength != 0) {
             
              // Advancing start leaves free room at the front that unshift can reuse.
              item = rawArray[start++];
              arrayLength--;   
          }                
    	  
        return item; 
        
    }
    
    
    
    public boolean joinDynArray(DynArray<T> da ){
    	
    	return(joinArray(da.rawArray, da.start, da.arrayLength));
    	
    }
    
    public boolean joinArray(T[] a){
     return (joinArray(a, 0, a.length)); 	
    }
    
    public boolean joinArray(T[] a, int s){
    	
      return (joinArray(a, s, a.length - s));  	
    	
    }
    
    
    public boolean joinArray(T[] a, int s, int l){
    	
     int e,n, x, free;  

     // An invalid start index or an empty slice returns false; a slice running past the end of a
     // is cut short.
     if (s < 0 || s >= a.length) return (false);
     if ((s + l) > a.length){
        l = a.length - s; 
     }
     if (l < 1) return (false);
    	
    	n = start + arrayLength;
    	
    	e = n + l;
    		
    free = size - n;
     	
    // The buffer grows only by the shortfall.
    if (l > free){	
    	rawArray = IncreaseSize( l - free);
    }
    
     	for (x = n ; x < e; x++){
     		rawArray[x] = a[s++];
     	}
     	
    
    	arrayLength = arrayLength + l; 
    	
    return (true);

    }
    
    
    public void clear(){
    	// start and the stored references are kept.
    	arrayLength = 0; 
    }
 
    
    private T[] IncreaseSize(int es) {
        // The new slots from Arrays.copyOf are null.
        size += es; 
        return Arrays.copyOf(rawArray, size);
    }
  
}
