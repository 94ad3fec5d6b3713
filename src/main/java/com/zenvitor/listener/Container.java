package com.zenvitor.listener;

import java.lang.ref.WeakReference;

//得到页面间传递的对象
public class Container
{
	private static Container intance = null;
	private Container()
	{

	}
	/**
	 * Double-checked so that only the first caller builds the instance.
	 */
	public static Container getIntance()
	{
		if( intance == null )
		{
			synchronized (Container.class)
			{
				if( intance == null )
				{
					intance = new Container();
				}
			}
		}
		return intance;

	}

	/**
	 * Held until the receiver reads it, so a caller may hand on a temporary.
	 */
	private Object mObject = null;

	public void setObject( Object _object )
	{
		mObject = _object;
	}

	/**
	 * One-shot read: the slot is cleared, so a second call returns null.
	 */
	public Object getObject()
	{
		Object result = mObject;
		mObject = null;
		return result;
	}

	/**
	 * Kept apart from mObject, so setting one does not touch the other.
	 */
	private WeakReference<Object[]> mObjects = null;
	private Object[] mHeldObjects = null;

	public void setObject( Object... _objects )
	{
		mHeldObjects = _objects;
		mObjects = new WeakReference<Object[]>(_objects);
	}

	/**
	 * Also one-shot; it returns null after the first read.
	 */
	public Object[] getObjects()
	{
		Object[] results = null;
		if( mObjects != null )
		{
			results = mObjects.get();
			mObjects.clear();
			mObjects = null;
			mHeldObjects = null;
		}
		return results;
	}

	public static final String CONTAINER = "container";
}
