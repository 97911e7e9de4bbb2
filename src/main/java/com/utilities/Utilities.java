package com.utilities;

import java.util.Random;

public class Utilities {
	
	/**
	 * MIN_VALUE overflows and comes back negative.
	 */
	public static int absolute(int value) {
		
		return value < 0 ? value*-1 : value; 

	}
	
	public static int processInteger(String value) {		
		
		int aux = 0;
		
		if(value.contains("Random") || value.contains("random") || value.contains("ramdom"))
		{
			int posible1		  	= Integer.parseInt(value.split(",")[1]);
			int posible2		  	= Integer.parseInt(value.split(",")[2]);
			int randomSumatoria 	= posible2 - posible1;
			try{
				Random r = new Random();
				// Yields min to max-1, so "Random,5,10" gives 5 to 9. If max <= min, nextInt
				// throws and 0 is returned.
				aux = r.nextInt(randomSumatoria) + posible1;
			}
			catch(Exception e){
				String n = e.getMessage();
				System.out.print("Error " + n);
			}			
		}
		else if(value.contains("random")){			
			aux = 0;		
		}
		else
		aux = Integer.parseInt(value);
		
		return aux;
	}
		
	
}
