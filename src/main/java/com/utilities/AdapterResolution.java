package com.utilities;

import android.content.res.Configuration;

import com.VELLALOR.DSL;

public class AdapterResolution {

	


	//Me servira para mantener la proporcion sea que ande en cel grandes o chicos    
    private double factorX;
    private double factorY;
    private int screenWidth;
    private int screenHeight;
    
    
    public AdapterResolution(int screenWidth, int screenHeight)
    {
    	this.screenWidth 	= screenWidth;
    	this.screenHeight 	= screenHeight;  
    	
    	this.instantiateFactor();		
    }
    
    /**
     * Orientation is read only once, so the factors stay fixed until a new instance is built. The
     * base layout is 320x480 in portrait and 480x320 in landscape.
     */
    private void instantiateFactor(){

		if (DSL.getDsl().screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			// Example: 720x1280 in portrait gives factorX 2.25 and factorY about 2.67.
			this.factorY = this.screenHeight / 480.0;
			this.factorX = this.screenWidth / 320.0;
		} else {
			this.factorY = this.screenHeight / 320.0;
			this.factorX = this.screenWidth / 480.0;
		}
	}

    public double y(double value){
    	return (this.factorY * value);
    }
    
    public double x(double value){
    	return this.factorX * value;     
    }
    
    //Para preservar la relacion alto-ancho de las imagenes
    public int setHeight(int value){
    	if(factorX < factorY )
    		return (int) (value * this.factorX);    
    	else
    		return  (int) (value * this.factorY ); 
    }
    
    //Para preservar la relacion alto-ancho de las imagenes
    public int setWidth(int value){
    	if(factorY < factorX)    	
    		return (int) (value * this.factorY );    
    	else
    		return (int) (value * this.factorX);   
    }
}
