/*
 * Process-wide publish and subscribe. The single instance holds a list of receivers, and
 * sendMessage calls each one in turn, synchronously, on the caller's thread, with the same message
 * object. Receivers must unregister themselves. Otherwise they stay in the list for as long as the
 * process lives.
 */
package VelneLor.android;

import java.util.concurrent.CopyOnWriteArrayList;

//----------------------------------------------------------------------
/**
 * Hands a message object to every registered receiver of this process.
 */
public class MessageManager
{
	//----------------------------------------------------------------------
	public interface Receiver
	{
		void onReceive( Object message );
	}

	static final MessageManager	m_instance = new MessageManager();

	/**
	 * A copy-on-write list iterates over a snapshot. A receiver can therefore register or
	 * unregister, even itself, from inside onReceive without a ConcurrentModificationException.
	 * The change takes effect from the next sendMessage.
	 */
	CopyOnWriteArrayList<Receiver>	m_listReceiver = new CopyOnWriteArrayList<Receiver>();

	//------------------------------------------------------------------------------
	public static MessageManager getInstance()
	{
		return	m_instance;
	}

	//------------------------------------------------------------------------------
	public void registerReceiver( Receiver receiver )
	{
		// There is no duplicate check. A receiver added twice is called twice for each message,
		// and remove takes out one entry at a time.
		m_listReceiver.add(receiver);
	}

	//------------------------------------------------------------------------------
	public void unregisterReceiver( Receiver receiver )
	{
		m_listReceiver.remove(receiver);
	}

	//------------------------------------------------------------------------------
	public void sendMessage( Object message )
	{
		for (Receiver receiver : m_listReceiver)
		{
			// A receiver that throws stops the loop, so the receivers after it do not get this
			// message.
			receiver.onReceive(message);
		}
	}
}
