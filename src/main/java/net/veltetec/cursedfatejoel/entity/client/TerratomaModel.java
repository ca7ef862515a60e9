/*
 * Defines the Teratoma entity's mesh as a tree rooted at bone2 and animates it each frame.
 * createBodyLayer builds that tree: bone2 holds no boxes of its own. It parents four groups,
 * bone3, Feetthings, armright and armleft, which hold the posed boxes cube_r1 to cube_r31, and the
 * mesh is packed with the values 64 and 64. The constructor receives the root and keeps handles to
 * the five groups, looked up by the same names createBodyLayer registers. m_6973_ first applies
 * m_233569_ to the parts yielded from bone2, then layers a movement-driven chase animation and the
 * entity's idle and attack states, and m_7695_ draws the whole tree through bone2.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.veltetec.cursedfatejoel.entity.animations.ModAnimationDefinitions;
import net.veltetec.cursedfatejoel.entity.custom.TeratomaEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * T is bounded by TeratomaEntity so that m_6973_ can read the entity's idleAnimationState and
 * attackAnimationState fields.
 */
public class TerratomaModel<T extends TeratomaEntity> extends HierarchicalModel<T> {
	/**
	 * Top of the part tree: m_142109_ returns it and m_7695_ draws only it, so a part has to be
	 * placed beneath it in createBodyLayer to be drawn.
	 */
	private final ModelPart bone2;
	private final ModelPart bone3;
	private final ModelPart Feetthings;
	private final ModelPart armright;
	private final ModelPart armleft;

	public TerratomaModel(ModelPart root) {
		// The string must match the name given to the part in createBodyLayer; renaming a part
		// there needs the same change here.
		this.bone2 = root.m_171324_("bone2");
		// These four are looked up on bone2 rather than on root because createBodyLayer creates
		// them from bone2's definition.
		this.bone3 = bone2.m_171324_("bone3");
		this.Feetthings = bone2.m_171324_("Feetthings");
		this.armright = bone2.m_171324_("armright");
		this.armleft = bone2.m_171324_("armleft");
	}

	/**
	 * Each part is created from its parent's definition, so the variable a call starts from
	 * decides where that part sits in the tree, and the constructor has to follow the same path.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// bone2 gets an empty builder, so it adds no geometry; its pose (0, 24, 0) is the base
		// beneath which every other part's pose sits.
		PartDefinition bone2 = partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// bone3 is the only group that chains boxes into its own builder, three of them, and it
		// sits at (0, -6, 0) under bone2; cube_r1 to cube_r13 are created from it and follow it.
		PartDefinition bone3 = bone2.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -5.0F, -4.0F, 8.0F, 11.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 32).m_171488_(2.0F, -10.0F, -2.0F, 2.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 19).m_171488_(-3.0F, -11.0F, -3.0F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.0F, 0.0F));

		PartDefinition cube_r1 = bone3.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 50).m_171488_(0.0F, -3.0F, -1.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3F, -2.4F, -3.7F, 0.5818F, 0.3379F, 0.088F));

		PartDefinition cube_r2 = bone3.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(50, 27).m_171488_(0.0F, -3.0F, -1.0F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.8F, -2.4F, -4.7F, 0.3423F, -0.0312F, -0.0485F));

		PartDefinition cube_r3 = bone3.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 58).m_171488_(-1.4513F, -2.4791F, -1.5801F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -10.0F, 1.0F, 0.0F, -0.1309F, 0.1745F));

		// cube_r4 to cube_r10 reuse one box, the same six numbers starting at -1.3259, and differ
		// only in their m_171514_ pair and pose, so changing that shape means editing all seven
		// lines.
		PartDefinition cube_r4 = bone3.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(44, 56).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.1F, -0.4F, 4.5F, -2.5307F, -0.3926F, -2.8723F));

		PartDefinition cube_r5 = bone3.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(20, 56).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, -2.1F, 3.1F, -0.56F, -0.6714F, 0.391F));

		PartDefinition cube_r6 = bone3.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(36, 56).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.6F, 3.7F, -1.1055F, -0.4212F, 0.8845F));

		PartDefinition cube_r7 = bone3.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(28, 56).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6F, 2.1F, 3.7F, -1.3281F, -1.0275F, 1.069F));

		PartDefinition cube_r8 = bone3.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(12, 56).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -4.1F, 3.1F, -0.4295F, -0.0501F, 0.0421F));

		PartDefinition cube_r9 = bone3.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -6.4F, 3.1F, -0.9071F, -0.1562F, 0.1031F));

		PartDefinition cube_r10 = bone3.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(52, 21).m_171488_(-1.3259F, -2.0126F, -0.2279F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, -8.0F, 3.1F, -0.6077F, 0.2046F, -0.1437F));

		// cube_r11 and cube_r13 share the box numbers (2, -3, 2, 2, 3, 2), while cube_r3 and
		// cube_r12 each use their own.
		PartDefinition cube_r11 = bone3.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(52, 56).m_171488_(2.0F, -3.0F, 2.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.0F, 0.0F, 0.0F, -0.0873F, 0.2618F));

		PartDefinition cube_r12 = bone3.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -6.0F, -3.0F, 0.3491F, 0.5236F, 0.0F));

		PartDefinition cube_r13 = bone3.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(56, 49).m_171488_(2.0F, -3.0F, 2.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8F, -6.0F, -4.0F, 0.6661F, -0.1726F, -0.1341F));

		// Like bone2, Feetthings has an empty builder and only places its twelve children at (0,
		// -3, 0) under bone2.
		PartDefinition Feetthings = bone2.m_171599_("Feetthings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -3.0F, 0.0F));

		// cube_r14 to cube_r25 all use the box (-1, -2, -1, 2, 2, 5) and differ only in their
		// m_171514_ pair and pose, so a shape change has to be repeated on all twelve.
		PartDefinition cube_r14 = Feetthings.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(42, 49).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 2.0F, -2.0F, -2.921F, -1.2786F, 2.2565F));

		PartDefinition cube_r15 = Feetthings.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(28, 49).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 2.0F, 2.0F, -1.3081F, -1.3543F, 0.6218F));

		PartDefinition cube_r16 = Feetthings.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(14, 49).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 2.0F, 0.0F, 1.5042F, -1.2419F, -2.1481F));

		PartDefinition cube_r17 = Feetthings.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(44, 35).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 3.0F, 0.0F, 1.1629F, -1.5395F, -0.4421F));

		PartDefinition cube_r18 = Feetthings.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(0, 43).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, 3.0F, -4.0F, -0.1133F, -1.158F, 0.4026F));

		PartDefinition cube_r19 = Feetthings.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(30, 42).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, 3.0F, 4.0F, -2.5695F, -1.1775F, 2.937F));

		PartDefinition cube_r20 = Feetthings.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 3.0F, -6.0F, 0.534F, -0.1886F, -0.1104F));

		PartDefinition cube_r21 = Feetthings.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(30, 35).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 4.0F, -6.0F, 0.4152F, -0.3215F, -0.1384F));

		PartDefinition cube_r22 = Feetthings.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(44, 42).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 3.0F, 5.0F, -2.5801F, 0.4898F, -2.6589F));

		PartDefinition cube_r23 = Feetthings.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(32, 6).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 4.0F, 5.3F, -2.4716F, -0.7127F, 2.8585F));

		PartDefinition cube_r24 = Feetthings.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(46, 6).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 7.0F, -2.7736F, -0.0245F, -3.0103F));

		PartDefinition cube_r25 = Feetthings.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(16, 35).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 3.0F, -6.0F, 0.5672F, 0.3747F, 0.2291F));

		// armright and armleft are built separately, with different poses, (-4, -9, 1) here and
		// (4, -7, 0) below, and different boxes, so neither mirrors the other and an edit to one
		// side does not carry over.
		PartDefinition armright = bone2.m_171599_("armright", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.0F, -9.0F, 1.0F));

		PartDefinition cube_r26 = armright.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-2.0F, -4.0F, -2.0F, 5.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.1F, 1.1F, -2.8F, -0.2375F, -0.3959F, 0.3026F));

		PartDefinition cube_r27 = armright.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(32, 13).m_171488_(-2.0F, -3.0F, -1.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -3.6F, -2.7F, -0.4385F, -0.1381F, 1.0273F));

		// cube_r28 is the longest box in armright, with 10 as its fourth number against 5 for
		// cube_r26 and cube_r27.
		PartDefinition cube_r28 = armright.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(24, 19).m_171488_(-6.0F, -4.0F, -2.0F, 10.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 0.1F, -1.8F, -0.3814F, -0.2607F, 0.7417F));

		PartDefinition armleft = bone2.m_171599_("armleft", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.0F, -7.0F, 0.0F));

		PartDefinition cube_r29 = armleft.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(46, 13).m_171488_(-1.0F, -4.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.2F, 1.0F, -2.6F, 0.1902F, 0.7211F, -0.3187F));

		// cube_r30 and cube_r31 share the last three pose values (0, 0.3054, -0.6109) and differ
		// only in the second, -1.9 against 0.1; edit those shared values on both lines to keep
		// them aligned.
		PartDefinition cube_r30 = armleft.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(52, 17).m_171488_(-1.0F, -4.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, -1.9F, -0.8F, 0.0F, 0.3054F, -0.6109F));

		PartDefinition cube_r31 = armleft.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(24, 27).m_171488_(-4.0F, -4.0F, -2.0F, 9.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 0.1F, -0.8F, 0.0F, 0.3054F, -0.6109F));

		// The mesh is packed with the values 64 and 64; both numbers of every m_171514_ pair above
		// are below 64, the largest being 56.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(TeratomaEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Runs before the chase, idle and attack calls, so they start from the state m_233569_
		// leaves on each part yielded by m_171331_ of the root.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

		// Unlike the two calls below, this one is not tied to an entity animation state: it takes
		// limbSwing and limbSwingAmount with the constants 2 and 2.5, so it follows the movement
		// values passed in each frame.
		this.m_267799_(ModAnimationDefinitions.Teratomachaseanimation, limbSwing, limbSwingAmount, 2.f, 2.5f);

		// Idle and attack are each driven by a state object held on the entity and by ageInTicks
		// at factor 1; they run after the chase call, with attack last.
		this.m_233385_(entity.idleAnimationState, ModAnimationDefinitions.TeratomaIdleanimation, ageInTicks, 1f);
		this.m_233385_(entity.attackAnimationState, ModAnimationDefinitions.Teratomaattackanimation, ageInTicks, 1f);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every part built in createBodyLayer hangs beneath bone2, so this one call draws the
		// whole mesh; the light, overlay and colour arguments are passed on unchanged.
		bone2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart m_142109_() {
		// Returns the same bone2 that m_7695_ draws and that m_6973_ walks, so drawing and
		// animation cover the same tree.
		return bone2;
	}
}
