/*
 * Starts background ActionTask threads by action name and keeps at most one per name in flight.
 * excuteByAction builds a task of the given class through its Context constructor, records the
 * name, starts the task with itself as ResultListener and stores it in the tasks map. onResult
 * drops the name and the task so the action may run again. destory calls destory on every stored
 * task and clears both records.
 */
package com.raltavio.keyguard.services;

import android.content.Context;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public final class ActionDispatcher implements ResultListener
{
    /**
     * Static, so this map of started tasks by action name is shared by every dispatcher, while
     * actions below belongs to one instance.
     */
    private static HashMap tasks = new HashMap();
    private Vector actions = new Vector();

    /**
     * Returns null, after printing the stack trace, when the class has no public Context
     * constructor or the constructor cannot be called or throws. Callers must check for null.
     */
    private static ActionTask createTask(Class clazz)
    {
        ActionTask action = null;
        Class[] paramsClazz = new Class[1];
        paramsClazz[0] = Context.class;
        try
        {
            action = (ActionTask) clazz.getConstructor(paramsClazz)
                    .newInstance(new Object[] { KApp.appContext });
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        return action;
    }

    public final void destory()
    {
        for (Iterator<?> it = tasks.entrySet().iterator(); it.hasNext();)
        {
            ActionTask task = (ActionTask) ((Map.Entry<?, ?>) it.next()).getValue();
            task.destory();
        }
        this.tasks.clear();
        this.actions.clear();
    }

    public final void excuteByAction(String action, Class clazz)
    {
        Logger.i("excuteByAction() -- action:" + action);
        // The action is recorded while its task runs, and released at once when no task starts.
        // Repeats of it are then ignored until onResult removes it.
        if (!this.actions.contains(action))
        {
            this.actions.add(action);
            ActionTask task = createTask(clazz);
            Logger.i("excuteByAction() -- thread:" + task
                    + ", isRunning"
                    + (task == null ? "null" : "" + task.isRunning()));
            if (task != null && !task.isRunning())
            {
                task.excute(this);
                this.tasks.put(action, task);
            } else
            {
                this.actions.remove(action);
            }
        }
    }
    @Override
    public final void onResult(String action)
    {
        Logger.i("onResult() -- action:" + action);
        this.tasks.remove(action);
        this.actions.remove(action);
    }
}
