/*
 * Keeps problems keyed by id in insertion order and answers counts and lists of those that are
 * enabled and currently active, either overall or for one category. Every access locks on the
 * repository instance, so each map operation completes without interleaving with another thread's.
 */
package com.ralranix.agri.operation.uav.p.base.model.problem

import java.util.LinkedHashMap

class ProblemRepo {
    private val mHash = LinkedHashMap<String, Problem>()
    val problemCount: Int
        get() {
            var count = 0
            synchronized(this) {
                mHash.forEach { (_, u) ->
                    if (u.enabled && u.hasProblem()) {
                        count++
                    }
                }
            }
            return count
        }
    /**
     * Returns a new list, but it holds the same Problem objects, so later changes to their state
     * or enabled flag show through.
     */
    val problems: List<Problem>
        get() {
            val problems = arrayListOf<Problem>()
            synchronized(this) {
                mHash.forEach { (_, u) ->
                    if (u.enabled && u.hasProblem()) {
                        problems.add(u)
                    }
                }
            }
            return problems
        }

    fun put(problem: Problem) {
        synchronized(this) {
            // A null id throws here. An existing id is replaced and keeps its original position in
            // iteration order.
            mHash[problem.id!!] = problem
        }
    }

    fun remove(problem: Problem) {
        synchronized(this) {
            mHash.remove(problem.id)
        }
    }

    fun getProblemCount(category: Int): Int {
        var count = 0
        synchronized(this) {
            mHash.forEach { (_, u) ->
                if (u.enabled && u.hasProblem() && u.category == category) {
                    count++
                }
            }
        }
        return count
    }

    fun getProblems(category: Int): List<Problem> {
        val problems = arrayListOf<Problem>()
        synchronized(this) {
            mHash.forEach { (_, u) ->
                if (u.enabled && u.hasProblem() && u.category == category) {
                    problems.add(u)
                }
            }
        }
        return problems
    }

}
