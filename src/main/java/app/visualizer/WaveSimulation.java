package app.visualizer;

import app.helpers.TextHelpers;
import app.visualizer.config.WaveConfig;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sets up one wave simulation: the main spline, the waves spread across
 * the interval [-1, 1] and the particles.
 */
public class WaveSimulation {

    // Configuration parameters for the simulation
    public final WaveConfig config;

    // Main spline of the simulation
    public final Spline spring;

    // Sets and queue of particles
    public final Set<Particle> activeSet;
    public final Set<Particle> inactiveSet;
    public final Queue<Particle> pending;

    // Waves, one per segment of the interval
    public final Wave[] waves;

    // Individual particle entities
    public final Particle[] particles;

    // Random number generator for various effects
    public final Random random;

    /**
     * This is never set here, so it stays false until a caller changes it.
     */
    public boolean enabled;

    public float amplitude;
    public final float damping;
    public final float spread;

    /**
     * Constructor to set up a new wave simulation cycle.
     * Initializes all properties and distributes particles.
     *
     * @param config           Configuration for the simulation
     * @param items            Values copied into the splines and particles
     * @param targetHeight     Base value of the spline interpolation
     * @param amplitude        Value handed to the waves and particles
     * @param random           Random number generator
     */
    public WaveSimulation(WaveConfig config, float[] items, float targetHeight,
                          float amplitude, Random random) {
        this.config = config;
        this.random = random;

        // Initialize all spline configurations
        waves = new Wave[config.waveCount];

        // Calculate spring constant
        float springConstant = config.stiffness / (2f * config.mass + config.stiffness);
        float frictionForce = TextHelpers.interpolateValue(amplitude, targetHeight, springConstant, targetHeight);

        // Initialize the main spline
        spring = new Spline(items, -1f, 1f, targetHeight, frictionForce);

        // Perform an even distribution of splines across the interval
        float splineDeltaX = 2f / (float) config.waveCount;
        // There are waveCount + 1 boundaries, and wave i spans [x[i], x[i+1]]. With waveCount 4,
        // delta is 0.5 and the inner points are -0.5, 0 and 0.5, each shifted by under ±0.075.
        // Since two neighbours move by less than 0.3 * delta in total, the boundaries stay in
        // ascending order.
        float[] baseCatmullX = new float[config.waveCount + 1];

        for (int i = 0; i < baseCatmullX.length; i++) {
            if (i == 0) {
                baseCatmullX[i] = -1f; // Start of the field
            } else if (i == baseCatmullX.length - 1) {
                baseCatmullX[i] = 1f; // End of the field
            } else {
                // Randomly adjust the x-coordinate slightly
                float offset = (random.nextFloat() * 0.15f * splineDeltaX)
                        * (random.nextBoolean() ? 1f : -1f);
                baseCatmullX[i] = -1f + (i * splineDeltaX) + offset;
            }
        }

        // Initialize each spline in the simulation, alternating direction 0 and 1
        for (int i = 0; i < config.waveCount; i++) {
            // The direction byte follows the index parity: even waves get 0, odd waves get 1.
            waves[i] = new
                    Wave(
                    items, baseCatmullX[i],
                    baseCatmullX[i + 1],
                    frictionForce, amplitude,
                    (byte) (i % 2 == 0 ? 0 : 1),
                    random
            );
        }

        this.damping = frictionForce;
        this.spread = amplitude;

        // Both sets are backed by ConcurrentHashMap, so they can be iterated while being modified
        // without a ConcurrentModificationException.
        inactiveSet = Collections.newSetFromMap(new ConcurrentHashMap<Particle, Boolean>());
        activeSet = Collections.newSetFromMap(new ConcurrentHashMap<Particle, Boolean>());
        pending = new LinkedList<>();

        // Initialize particles
        particles = new Particle[config.particleCount];
        for (int i = 0; i < config.particleCount; i++) {
            float scale = config.particleScale;

            // Randomize particle size if needed
            if (config.randomizeScale) {
                // The random factor lies in [0.5, 1.3), so a particle ends up between half and 1.3
                // times the configured scale.
                scale *= 0.5f + random.nextFloat() * 0.8f;
            }

            // Random offset and start x of each particle
            float massOffset = (random.nextFloat() * 0.1f) * (random.nextBoolean() ? 1f : -1f);
            // The start x is uniform in [-1, 1), and massOffset lies in (-0.1, 0.1).
            float xStart = -1f + random.nextFloat() * 2f;

            // Each particle gets its own copy of items, and its base value is frictionForce
            // shifted by that particle's massOffset.
            particles[i] = new Particle(
                    items.clone(),
                    xStart,
                    frictionForce + massOffset,
                    amplitude,
                    scale,
                    random
            );
        }
        // Every particle starts in pending, in array order, while both sets start empty.
        Collections.addAll(pending, particles);
    }
}
