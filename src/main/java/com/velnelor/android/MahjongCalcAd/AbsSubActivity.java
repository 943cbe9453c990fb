/*
 * Base for sub-screens: each instance registers a receiver with the shared MessageManager in
 * onCreate and unregisters it in finish or onDestroy, and connects to ServiceManager while
 * resumed. Clear and exit messages reach the receiver and are reposted through a Handler to the
 * subclass's onClear or onExit, so subclasses react on the thread that created the handler.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.android.MessageManager;
import VelneLor.android.ServiceManager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * サブ画面の基底クラス
 * 
 */
public abstract class AbsSubActivity extends Activity{
	
	public static final String m_actionFromService="VelneLor.MahjongCalc.intent.action.FROM_SERVICE";
	
	/**
	 * Stops a second unregister, since finish and onDestroy both try to unregister the receiver.
	 */
	boolean m_bRegister=false;
	ServiceManager m_managerService=new ServiceManager();
	
	Handler m_handler=new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		MessageManager manager=MessageManager.getInstance();
		manager.registerReceiver(m_receiver);
		m_bRegister=true;
	}

	@Override
	public void finish(){
		if(m_bRegister){
			MessageManager manager=MessageManager.getInstance();
			manager.unregisterReceiver(m_receiver);
			m_bRegister=false;
		}
		super.finish();
	}
	
	@Override
	protected void onDestroy(){
		if(m_bRegister){
			MessageManager manager=MessageManager.getInstance();
			manager.unregisterReceiver(m_receiver);
			m_bRegister=false;
		}
		super.onDestroy();
	}
	
	void sendClear(){
		MessageManager manager=MessageManager.getInstance();
		MessageClear message=new MessageClear();
		manager.sendMessage(message);
	}
	
	void sendExit(){
		MessageManager manager=MessageManager.getInstance();
		MessageExit message=new MessageExit();
		manager.sendMessage(message);
	}
	
	MessageManager.Receiver m_receiver=new MessageManager.Receiver(){
		@Override
		public void onReceive(Object message){
			if(message instanceof MessageClear){
				m_handler.post(m_runnableClear);
			}else if(message instanceof MessageExit){
				m_handler.post(m_runnableExit);
			}else{
				// Any message type other than clear or exit is treated as a programming error.
				throw new AssertionError();
			}
		}
	};
	
	abstract void onClear();
	
	abstract void onExit();
	
	protected void onResume() {
		super.onResume();
		// Paired with the disconnect in onPause, so the connection is held only while the screen
		// is resumed.
		m_managerService.connect(this, m_actionFromService);
	}

	protected void onPause() {
		super.onPause();
		m_managerService.disconnect(this, m_actionFromService);
	}
	
	Runnable m_runnableClear=new Runnable(){
		@Override
		public void run(){
			onClear();
		}
	};
	
	Runnable m_runnableExit=new Runnable(){
		@Override
		public void run(){
			onExit();
		}
	};
	
}
