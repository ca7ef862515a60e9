// Stand-in for Minecraft 1.20.1: holds one renderer per entity type (made from the registered providers) and renders an entity into a recording buffer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityRendererProvider.Context context) {
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Looks up by type only; the real dispatcher picks player renderers by skin model.
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** Renders the entity at full brightness (partial tick 1) and returns "<id> <type> texture=<loc> cubes=<n>". */
    @SuppressWarnings("unchecked")
    public String render(Entity entity) {
        String head = entity.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
        if (renderer == null) return head + " no renderer";
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        // No render offset, shadow or fire is drawn, unlike the real dispatcher.
        renderer.m_7392_(entity, entity.m_146908_(), 1.0F, poseStack, buffer, 15728880);
        if (!poseStack.isAtBase()) throw new IllegalStateException("Pose stack not empty after rendering " + head);
        return head + " texture=" + renderer.m_5478_(entity) + " cubes=" + buffer.cubeCount();
    }
}
