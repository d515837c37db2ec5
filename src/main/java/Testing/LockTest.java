/*
 * Starts ten threads that share one Lock, and each runs a counting loop of random length between
 * acquire and release, so the printed progress lines show how the Lock orders the threads.
 */
package Testing;

import Tools.Lock;

import java.util.Random;

public class LockTest implements Runnable{
	
	Lock myLock;
	
	
	public LockTest(Lock argLock) {myLock = argLock;}
	
	
	public void run(){
		myLock.acquire();
		Random randGenerator = new Random();
		// draw random counts until one is at least 1000
		int num =0;
		// The remainder of a negative nextInt is negative, so those draws are retried too, and num
		// ends up between 1000 and 9999.
		while(num < 1000)
			num =randGenerator.nextInt()%10000;
		
		for(int i=0; i<num;i++){
			// Prints every thousandth step; for example, num 2500 prints 0, 1000 and 2000.
			if(i%1000==0) System.out.println("Reached: " + i);
		}
		
		myLock.release();
	}
	
	public static void main(String[] args){
		
		Lock newLock = new Lock();
		
		// All threads get the same Lock instance. main starts them without joining, so it returns
		// at once.
		Thread thread1 = new Thread(new LockTest(newLock));
		Thread thread2 = new Thread(new LockTest(newLock));
		Thread thread3 = new Thread(new LockTest(newLock));
		Thread thread4 = new Thread(new LockTest(newLock));
		Thread thread5 = new Thread(new LockTest(newLock));
		Thread thread6 = new Thread(new LockTest(newLock));
		Thread thread7 = new Thread(new LockTest(newLock));
		Thread thread8 = new Thread(new LockTest(newLock));
		Thread thread9 = new Thread(new LockTest(newLock));
		Thread thread10 = new Thread(new LockTest(newLock));
		
		thread1.start();
		thread2.start();
		thread3.start();
		thread4.start();
		thread5.start();
		thread6.start();
		thread7.start();
		thread8.start();
		thread9.start();
		thread10.start();
		
		
	}
	
	
	
	

}
