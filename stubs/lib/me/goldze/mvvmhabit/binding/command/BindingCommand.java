// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.binding.command;

import rx.functions.Action0;
import rx.functions.Action1;

/** A command a layout binds to a view event: runs its action with or without the event's value. */
public class BindingCommand<T> {
    private Action0 execute;
    private Action1<T> consumer;

    public BindingCommand(Action0 execute) {
        this.execute = execute;
    }

    public BindingCommand(Action1<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
