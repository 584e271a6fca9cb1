/*
 * Runs a Resolvable query against a list of bound values and an evaluation context and returns its
 * result. A compiled query is first initialized inside a trace section and replaced by what it
 * resolves to. An interpreted query is evaluated by ExpressionEvaluator after its own bindings and
 * context are merged in, and a plain Query runs on a per-thread Interpreter stack machine. The
 * interpreter lives in InterpreterState.current, so nested calls on one thread share it. Only the
 * call that created it removes it again, and failures are funneled into BinaryFormatException and
 * QueryException before leaving unchecked.
 */
package app.media;

import android.os.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CallExecutor {
    private static short[] encodedData = {-416, -431, -446, -445, -427, -496, -445, -429, -446, -423, -448, -444, -208, -243, -240, -234, -256, -255, -228, -230, -229, -171, -240, -229, -239, -240, -239, -171, -251, -249, -240, -232, -236, -255, -256, -249, -240, -231, -244, -177, -171, -250, -255, -236, -234, -226, -171, -250, -228, -241, -240, -171, -184, -171, -176, -239, -167, -171, -228, -229, -228, -255, -228, -236, -231, -171, -250, -255, -236, -234, -226, -171, -250, -228, -241, -240, -171, -184, -171, -176, -239, -5604, -5573, -5597, -5580, -5575, -5572, -5583, -5609, -5588, -5599, -5584, -5578, -5574, -5583, -5584, -5521, -5515};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }
    public static Object execute(Bindings bindings, Resolvable resolvable, EvalContext context) {
        try {
            if (resolvable instanceof CompiledQuery) {
                if (NoopTracer.tracer.isEnabled()) {
                    NoopTracer.beginSection(decode(0, 12, -464));
                }
                CompiledQuery compiledVar = (CompiledQuery) resolvable;
                // endSection runs in the finally so the trace section is closed even when
                // initialize throws.
                try {
                    compiledVar.initialize();
                } finally {
                    Trace.endSection();
                }
                // From here on resolvable is the resolved query, so the branches below and the
                // scope used in the QueryException handler come from it.
                resolvable = compiledVar.resolve();
            }
            try {
                if (resolvable instanceof InterpretedQuery) {
                    InterpretedQuery interpretedVar = (InterpretedQuery) resolvable;
                    List list = interpretedVar.extraBindings;
                    if (list != null) {
                        // The query's extra bindings come first and the caller's values follow:
                        // extras [a] with values [b, c] give a new Bindings holding [a, b, c].
                        ArrayList arrayList = ArrayFactory.copyOf(list);
                        arrayList.addAll(Collections.unmodifiableList(bindings.values));
                        bindings = new Bindings(arrayList);
                    }
                    Bindings bindingsVar = interpretedVar.localBindings;
                    if (bindingsVar != null) {
                        context = context.withBindings(bindingsVar);
                    }
                    QueryContext queryContextVar = interpretedVar.queryContext;
                    if (queryContextVar != null) {
                        List list2 = queryContextVar.entries;
                        QuerySchema scope = queryContextVar.scope;
                        // The context must be a BasicContext here, otherwise this cast throws
                        // ClassCastException.
                        BasicContext basicContext = (BasicContext) context;
                        context = basicContext;
                        // A fresh context is built only when the query brings non-empty entries
                        // that differ from the current ones, or a non-null scope that is not the
                        // very same object as the current scope; otherwise the existing context is
                        // kept.
                        if (list2 != null && !list2.equals(context.entries) && !list2.isEmpty()
                                || scope != null && scope != context.scope) {
                            context = BasicContext.copyWith(scope, basicContext, list2);
                        }
                    }
                    return ExpressionEvaluator.evaluate(bindings, interpretedVar.expression, context);
                }
                // Anything that is neither interpreted nor a Query yields null without running
                // anything.
                if (!(resolvable instanceof Query)) {
                    return null;
                }
                Query queryVar = (Query) resolvable;
                queryVar.prepare();
                MessageInfo messageInfo = queryVar.messageInfo();

                List immutableList = Collections.unmodifiableList(bindings.values);
                ThreadLocal threadLocal = InterpreterState.current;
                Interpreter querier;
                boolean isNew;

                // An interpreter already on this thread means this is a nested call; isNew records
                // whether this call owns the interpreter and must clean it up.
                if (threadLocal.get() == null) {
                    querier = new Interpreter();
                    threadLocal.set(querier);
                    isNew = true;
                } else {
                    Object obj = threadLocal.get();
                    if (obj == null) {
                        throw ExceptionFactory.missingValue();
                    }
                    querier = (Interpreter) obj;
                    isNew = false;
                }
                try {
                    try {
                        Insights insightsVar = new Insights(context);

                        // The stack size before the call is recorded so that frames left behind or
                        // popped too far can be detected afterwards.
                        int size = querier.stackSize;
                        // Room is reserved for one null slot, one slot per binding and five more;
                        // three bindings reserve 9 slots.
                        Interpreter.ensureCapacity(querier, immutableList.size() + 1 + 5);

                        // A null slot is pushed first, then the bindings in list order, and call
                        // is given the argument count and the current frame pointer.
                        Interpreter.push(querier, null);
                        for (Object item : immutableList) {
                            Interpreter.push(querier, item);
                        }

                        StatementCall arrayDigit = new StatementCall(messageInfo);
                        Interpreter.call(querier, arrayDigit, null, immutableList.size(), querier.framePointer);
                        Insights prev = querier.insights;
                        // The Insights for this context replace the interpreter's current ones
                        // only for the run and are restored in finally, so an enclosing call on
                        // the same thread gets its own back even if run throws.
                        querier.insights = insightsVar;

                        try {
                            Interpreter.run(querier);
                        } finally {
                            querier.insights = prev;
                        }
                        // popResult takes the result before popFrame drops the call's frame.
                        Object resultObject = ArrayBuilder.popResult(querier);
                        Interpreter.popFrame(querier);
                        // The stack must be back at the size it had before the call
                        int currentSize = querier.stackSize;
                        if (currentSize != size) {
                            Object[] objArr = ArrayFactory.newArray();
                            // The format arguments are filled from the current and the recorded
                            // stack sizes.
                            ArrayStore.setInts(objArr, currentSize, 0, size, 1);
                            String details = String.format(decode(12, 81, -139), objArr);
                            StringBuilder builder = SharedHelpers.newBuilder();
                            throw new BinaryFormatException(SharedHelpers.join(decode(81, 98, -5547), details, builder));
                        }
                        return resultObject;
                    } catch (BinaryFormatException formatException) {
                        throw formatException;
                    } catch (RuntimeException runtimeException) {
                        throw new BinaryFormatException(runtimeException);
                    }
                } catch (BinaryFormatException formatException) {
                    // Only the outermost call on the thread, the one that created the interpreter,
                    // wraps the failure in a QueryException; nested calls rethrow it unchanged.
                    if (isNew) {
                        throw new QueryException(formatException);
                    }
                    throw formatException;
                } finally {
                    if (isNew) {
                        // Removing the interpreter only in its creating call leaves it in place
                        // for enclosing calls and clears the thread-local once the outermost call
                        // ends, even on failure.
                        threadLocal.remove();
                    }
                }
            } catch (QueryException queryException) {
                // The QueryException is wrapped again together with the scope of the resolvable
                // being run.
                QuerySchema scope = resolvable.scope();
                throw new QueryException(scope, queryException);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves through sneakyThrow with its own type;
            // the throw keyword here only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged while
        // the compiler treats it as unchecked.
        throw (T) thrown;
    }
}
