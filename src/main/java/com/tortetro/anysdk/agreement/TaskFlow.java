/*
 * Chains steps built with init().then(...) and started with submit(); each step gets a Chain whose
 * done() runs the next step.
 */
package com.tortetro.anysdk.agreement;

import java.util.ArrayList;
import java.util.List;

// runs the steps in turn; a step that never calls done() ends the flow
public class TaskFlow {

    public interface Step {
        void run(Chain chain);
    }

    public interface Chain {
        void done();
    }

    public static Task init() {
        return new Task();
    }

    public static class Task {
        private final List<Step> steps = new ArrayList<>();

        public Task then(Step step) {
            steps.add(step);
            return this;
        }

        public void submit() {
            runFrom(0);
        }

        private void runFrom(int index) {
            if (index < steps.size()) {
                // The next step runs inside done(), so steps that finish at once nest on the call
                // stack. Calling done() twice runs the remaining steps twice, and an empty Task
                // does nothing.
                steps.get(index).run(() -> runFrom(index + 1));
            }
        }
    }
}
